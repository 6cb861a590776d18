#version 330 core
layout(std140) uniform Fog {
	vec4 fogColor;
	float fogStart;
	float fogEnd;
	float fogDensity;
	int fogEnabled;
};
uniform sampler2D colortex;
uniform sampler2D lighttex;
uniform sampler2D emissivetex;
uniform sampler2D colormasktex;
uniform float uAlphaTest;
uniform float uLightMapStrength;

in vec2 vTexCoord;
in vec4 vColor;
in float vFogDistance;

out vec4 fragColor;

void main() {
	vec4 color = texture(colortex, vTexCoord) * vColor;
	if (color.a < uAlphaTest) discard;
	if (fogEnabled != 0) {
		float f = clamp((fogEnd - vFogDistance) / max(fogEnd - fogStart, 0.0001), 0.0, 1.0);
		color.rgb = mix(fogColor.rgb, color.rgb, f);
	}
	fragColor = color;
}
