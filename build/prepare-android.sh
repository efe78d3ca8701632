#!/usr/bin/env bash
# Build step run by Maven (generate-sources): makes the Android libraries and resources usable
# without Gradle.
#  1. Each AAR that Maven copied into target/aars/ gives its classes.jar (and libs/*.jar)
#     to target/classes, which kotlinc, javac and the tests all have on their class path. Kotlin
#     module files are renamed per AAR so that two libraries' files don't overwrite each other.
#  2. Debian's aapt generates R for every R class that the sources import (R-packages.txt) from
#     src/main/res, and packs the resources into target/resources.ap_ for Robolectric.
set -euo pipefail
base="$1"
target="$base/target"
classes="$target/classes"
mkdir -p "$classes/META-INF" "$target/generated-sources/r"

stamp="$target/aars/.unpacked"
if [ ! -f "$stamp" ] || [ -n "$(find "$target/aars" -newer "$stamp" -name '*.aar' -print -quit)" ]; then
  for aar in "$target"/aars/*.aar; do
    name="$(basename "$aar" .aar)"
    dir="$target/aars/$name/"
    rm -rf "$dir" && unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' -d "$dir" 2>/dev/null || true
    for jar in "$dir"classes.jar "$dir"libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qo "$jar" -x 'META-INF/*.kotlin_module' 'META-INF/MANIFEST.MF' -d "$classes"
      tmp="$(mktemp -d)"
      unzip -qo "$jar" 'META-INF/*.kotlin_module' -d "$tmp" 2>/dev/null || true
      for km in "$tmp"/META-INF/*.kotlin_module; do
        [ -f "$km" ] && cp "$km" "$classes/META-INF/$name-$(basename "$jar" .jar)-$(basename "$km")"
      done
      rm -rf "$tmp"
    done
  done
  touch "$stamp"
fi

packages="$(grep -v '^#' "$base/build/R-packages.txt" | grep . | paste -sd: -)"
rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$packages" \
  -F "$target/resources.ap_"

mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.norbevia.android
PROPS
