#version 150

uniform int I1;
uniform ivec2 I2;
uniform ivec3 I3;
uniform ivec4 I4;
uniform int IA[6];
uniform float F1;
uniform vec2 F2;
uniform vec3 F3;
uniform vec4 F4;
uniform float FA[8];
uniform mat2 M2;
uniform mat3 M3;
uniform mat4 M4;

out vec4 fragColor;

void main() {
    fragColor = vec4(float(I1 + I2.y + I3.z + I4.w + IA[5]), F1 + F2.y + F3.z + F4.w + FA[7], M2[1][0] + M3[2][0], M4[3][0]);
}
