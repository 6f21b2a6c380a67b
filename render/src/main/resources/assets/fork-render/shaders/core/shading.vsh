#version 150

in vec3 Position;

uniform mat4 ModelViewMat;
uniform mat4 ProjMat;

// The vertex position before the model-view and projection, where the shading's points are given.
out vec2 shadingPosition;

void main() {
    gl_Position = ProjMat * ModelViewMat * vec4(Position, 1.0);
    shadingPosition = Position.xy;
}
