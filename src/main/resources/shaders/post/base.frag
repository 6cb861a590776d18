#version 330 core
uniform sampler2D colortex0;
uniform ivec2 windowSize;
uniform float renderScale;
uniform float frameTimeCounter;
uniform float gamma;
uniform bool fxaa;
uniform float heatHaze;
uniform int bloom;
uniform int dimension;
uniform int cbCorrectionMode;
uniform int shaderEffect;
uniform int isEyeInLiquid;
uniform float celestialAngle;
uniform float brightness;
uniform float contrast;
uniform float exposure;
uniform float saturation;
uniform float rMod;
uniform float gMod;
uniform float bMod;
uniform bool photoMode;
uniform bool guiOpened;
uniform float intensity;

in vec2 vTexCoord;
out vec4 fragColor;

void main() {
	vec3 color = texture(colortex0, vTexCoord).rgb;
	fragColor = vec4(color * intensity, 1.0);
}
