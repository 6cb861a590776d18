#version 330 core
uniform sampler2D colortex0;
uniform sampler2D depthtex0;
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
	color = (color - 0.5) * (1.0 + contrast) + 0.5 + brightness;
	color *= exp2(exposure) * vec3(rMod, gMod, bMod);
	float grey = dot(color, vec3(0.299, 0.587, 0.114));
	color = mix(vec3(grey), color, 1.0 + saturation);
	fragColor = vec4(clamp(color, 0.0, 1.0), 1.0);
	gl_FragDepth = texture(depthtex0, vTexCoord).r;
}
