// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client;

/** Game ticks at a fixed rate; partialTicks is the fraction of a tick since the last one. */
public class Timer {
	private final float ticksPerSecond;
	private long lastNanos = System.nanoTime();
	public int elapsedTicks;
	public float partialTicks;

	public Timer(float ticksPerSecond) {
		this.ticksPerSecond = ticksPerSecond;
	}

	public void advanceTime() {
		long now = System.nanoTime();
		float ticks = this.partialTicks + (now - this.lastNanos) / 1.0E9f * this.ticksPerSecond;
		this.lastNanos = now;
		this.elapsedTicks = (int) ticks;
		this.partialTicks = ticks - this.elapsedTicks;
	}
}
