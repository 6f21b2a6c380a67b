#version 150

layout(std140) uniform Data {
    vec4 Tint;
    ivec4 Flags;
};

out vec4 fragColor;

void main() {
    fragColor = Tint + vec4(Flags);
}
