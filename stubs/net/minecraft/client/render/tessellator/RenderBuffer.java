// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.tessellator;

import net.minecraft.client.render.renderer.DrawMode;

/** A recorded draw: vertex array, buffer, first vertex, vertex count and mode. */
public record RenderBuffer(int vao, int vbo, int offset, int count, DrawMode drawMode) {
}
