// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.data.registry.recipe.entry;

public abstract class RecipeEntryBase<I, O> {
	private final I input;
	private final O output;

	protected RecipeEntryBase(I input, O output) {
		this.input = input;
		this.output = output;
	}

	public I getInput() {
		return input;
	}

	public O getOutput() {
		return output;
	}
}
