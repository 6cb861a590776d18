#version 330 core
layout(std140) uniform Fog {
	vec4 fogColor;
	float fogStart;
	float fogEnd;
	float fogDensity;
	int fogEnabled;
};
uniform float uAlphaTest;
uniform mat4 texture;

in vec2 gTexCoord;
in vec4 gColor;
in float gFogDistance;

out vec4 fragColor;

void main() {
	vec4 color = gColor;
	if (color.a < uAlphaTest) discard;
	if (fogEnabled != 0) {
		float f = clamp((fogEnd - gFogDistance) / max(fogEnd - fogStart, 0.0001), 0.0, 1.0);
		color.rgb = mix(fogColor.rgb, color.rgb, f);
	}
	fragColor = color;
}
