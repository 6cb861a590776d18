#version 330 core
layout(triangles) in;
layout(triangle_strip, max_vertices = 3) out;

in vec2 vTexCoord[];
in vec4 vColor[];
in float vFogDistance[];
out vec2 gTexCoord;
out vec4 gColor;
out float gFogDistance;

void main() {
	for (int i = 0; i < 3; i++) {
		gl_Position = gl_in[i].gl_Position;
		gTexCoord = vTexCoord[i];
		gColor = vColor[i];
		gFogDistance = vFogDistance[i];
		EmitVertex();
	}
	EndPrimitive();
}
