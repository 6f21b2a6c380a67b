#version 150

// 0 solid, 1 linear from ShadingPoints.xy to .zw, 2 radial around .xy with radius .z
uniform int ShadingType;
uniform vec4 ShadingPoints;
uniform int StopCount;
uniform float StopOffsets[16];
uniform float StopColors[64];
uniform vec4 ColorModulator;

in vec2 shadingPosition;

out vec4 fragColor;

vec4 stopColor(int index) {
    return vec4(StopColors[index * 4], StopColors[index * 4 + 1], StopColors[index * 4 + 2], StopColors[index * 4 + 3]);
}

void main() {
    float offset = 0.0;
    if (ShadingType == 1) {
        vec2 direction = ShadingPoints.zw - ShadingPoints.xy;
        offset = dot(shadingPosition - ShadingPoints.xy, direction) / dot(direction, direction);
    } else if (ShadingType == 2) {
        offset = length(shadingPosition - ShadingPoints.xy) / ShadingPoints.z;
    }
    // Before the first stop its color holds, and past the last stop the last color holds.
    vec4 color = stopColor(0);
    for (int index = 1; index < StopCount; index++) {
        float start = StopOffsets[index - 1];
        if (offset > start) {
            float span = max(StopOffsets[index] - start, 1e-6);
            color = mix(stopColor(index - 1), stopColor(index), clamp((offset - start) / span, 0.0, 1.0));
        }
    }
    fragColor = color * ColorModulator;
}
