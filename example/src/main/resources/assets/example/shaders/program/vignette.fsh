#version 150

uniform sampler2D DiffuseSampler;
uniform float Strength;

in vec2 texCoord;

out vec4 fragColor;

void main() {
    float edge = length(texCoord - 0.5) * 1.4;
    fragColor = vec4(texture(DiffuseSampler, texCoord).rgb * (1.0 - Strength * edge * edge), 1.0);
}
