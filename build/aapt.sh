#!/usr/bin/env bash
# Unpacks each AAR that the pom copied, and builds the app's resources with each AAR's (support 28 and the other libraries) through
# Debian's aapt, making R for the app and for each library, and puts each AAR's classes.jar on the
# class path by unpacking it into target/classes. Called by the pom with the build directory.
set -euo pipefail
target=$1
out=$target/aapt
mkdir -p "$out/r" "$target/classes"
res=()
packages=()
for file in "$target"/aars/*.aar; do
  aar=${file%.aar}
  mkdir -p "$aar" && (cd "$aar" && jar xf "$file")
  if [ -d "$aar/res" ]; then res+=(-S "$aar/res"); fi
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  if [ -n "$package" ]; then packages+=("$package"); fi
  if [ -f "$aar/classes.jar" ]; then (cd "$target/classes" && jar xf "$aar/classes.jar"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/r" -F "$out/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
