#version 330 core
layout(lines) in;
layout(triangle_strip, max_vertices = 4) out;

uniform float uLineWidth;
uniform vec2 uViewPortSize;

in vec2 vTexCoord[];
in vec4 vColor[];
in float vFogDistance[];
out vec2 gTexCoord;
out vec4 gColor;
out float gFogDistance;

void main() {
	vec2 a = gl_in[0].gl_Position.xy / gl_in[0].gl_Position.w;
	vec2 b = gl_in[1].gl_Position.xy / gl_in[1].gl_Position.w;
	vec2 dir = normalize((b - a) * uViewPortSize);
	vec2 offset = vec2(-dir.y, dir.x) * uLineWidth / uViewPortSize;
	for (int i = 0; i < 2; i++) {
		for (int side = -1; side <= 1; side += 2) {
			gl_Position = gl_in[i].gl_Position + vec4(offset * side * gl_in[i].gl_Position.w, 0.0, 0.0);
			gTexCoord = vTexCoord[i];
			gColor = vColor[i];
			gFogDistance = vFogDistance[i];
			EmitVertex();
		}
	}
	EndPrimitive();
}
