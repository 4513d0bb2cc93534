#!/usr/bin/env bash
# Android part of the Maven build (called by antrun in generate-sources):
# unpacks the AARs that the dependency plugin copied, puts their classes where javac and the
# tests find them, makes com.R and the resource apk with Debian's aapt, and builds stubs/native
# (the stand-in of librest) into target/native.
# Arguments: the build directory, java.home, and framework-res.apk.
set -euo pipefail
target=$1 java_home=$2 framework=$3
res=() packages=()

unpack() { # an .aar, the folder its classes go to
    local dir=${1%.aar} jar
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
    done
    return 0
}

mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/native"
for aar in "$target"/aar/main/*/*.aar; do
    unpack "$aar" "$target/classes"
    dir=${aar%.aar}
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
for aar in "$target"/aar/test/*/*.aar; do
    unpack "$aar" "$target/test-classes"
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$framework" -S src/main/res "${res[@]}" \
    --custom-package com --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

gcc -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" \
    -o "$target/native/librest.so" stubs/native/rest.c
