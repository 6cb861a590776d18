#version 330 core
layout(std140) uniform Matrices {
	mat4 projection;
	mat4 projectionInverse;
	mat4 view;
	mat4 viewInverse;
};
uniform mat4 model;
uniform mat4 normalTransform;
uniform vec4 uColor;
uniform vec4 lightModelAmbient;
uniform vec4 lightSourcePosition1;
uniform vec4 lightSourcePosition2;
uniform vec4 lightSourceDiffuse1;
uniform vec4 lightSourceDiffuse2;

layout(location = 0) in vec3 aPosition;
layout(location = 1) in vec2 aTexCoord;
layout(location = 2) in vec4 aColor;
layout(location = 3) in vec3 aNormal;

out vec2 vTexCoord;
out vec4 vColor;
out float vFogDistance;

void main() {
	vec4 viewPos = view * model * vec4(aPosition, 1.0);
	vec3 n = normalize(mat3(normalTransform) * aNormal);
	vec3 light = lightModelAmbient.rgb
		+ lightSourceDiffuse1.rgb * max(dot(n, normalize(lightSourcePosition1.xyz)), 0.0)
		+ lightSourceDiffuse2.rgb * max(dot(n, normalize(lightSourcePosition2.xyz)), 0.0);
	vColor = vec4(min(light, vec3(1.0)), 1.0) * aColor * uColor;
	vTexCoord = aTexCoord;
	vFogDistance = length(viewPos.xyz);
	gl_Position = projection * viewPos;
}
