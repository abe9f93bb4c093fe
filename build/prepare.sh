#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars and target/test-aars onto the class paths,
# then generates R for the app and every library with Debian's aapt.
set -euo pipefail
base=$1 framework=$2
target=$base/target
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework is missing: apt-get install -y android-framework-res" >&2; exit 1; }
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
for kind in aars:classes test-aars:test-classes; do
  dir=$target/${kind%%:*} out=$target/${kind##*:}
  [ -d "$dir" ] || continue
  for aar in "$dir"/*/*.aar; do
    [ -e "$aar" ] || continue
    d=$(dirname "$aar")
    [ -f "$d/AndroidManifest.xml" ] || unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*'
    done
  done
done
res=() pkgs=()
for d in "$target"/aars/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -A "$base/src/main/assets" -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$extra"
