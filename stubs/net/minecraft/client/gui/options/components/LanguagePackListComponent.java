// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui.options.components;

public class LanguagePackListComponent extends OptionsComponent {
}
