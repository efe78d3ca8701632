#!/usr/bin/env bash
# Build step run by Maven (generate-sources): makes the Android libraries and resources usable
# without Gradle.
#  1. Each AAR that Maven copied into target/aars/ gives its classes.jar (and libs/*.jar)
#     to target/classes, which kotlinc, javac and the tests all have on their class path. Kotlin
#     module files are renamed per AAR so that two libraries' files don't overwrite each other.
#  2. The AARs' resources are merged with src/main/res: Debian's aapt (framework-res of Android 10)
#     reads the aapt1 form, so target/aar-res gets a copy of each AAR's res with aapt2-only forms
#     rewritten (<id>, <macro>, re-declared android: attrs, fractions as dimens, forward @id
#     references) and without the folders for Android 11 and later. The support library 28 and
#     android.arch 1.1 define the same attributes as AndroidX, so their res are left out; their R
#     classes are generated from the AndroidX resources of the same names, but for the support
#     layouts that name support widgets (decor, menus, dialogs), which join as support_<name>.
#  3. aapt generates R for the manifest's package and packs the resources into
#     target/resources.ap_ for Robolectric; write-r.py writes the R classes of the AARs' packages
#     and of the packages that the sources import (R-packages.txt) from aapt's symbol list.
set -euo pipefail
base="$1"
target="$base/target"
classes="$target/classes"
mkdir -p "$classes/META-INF" "$target/generated-sources/r"

stamp="$target/aars/.unpacked-3"
if [ ! -f "$stamp" ] || [ -n "$(find "$target/aars" -newer "$stamp" -name '*.aar' -print -quit)" ]; then
  for aar in "$target"/aars/*.aar; do
    name="$(basename "$aar" .aar)"
    dir="$target/aars/$name/"
    rm -rf "$dir" && unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
    for jar in "$dir"classes.jar "$dir"libs/*.jar; do
      [ -f "$jar" ] || continue
      # support-v4 21.0.3 gives its fragment classes (android.support.v4.app, which ActionBarSherlock
      # reaches into) and only the other classes that support 28's libraries lack.
      keep=-o
      if [[ "$name" == com.android.support.support-v4-21.* ]]; then
        keep=-n; unzip -qo "$jar" 'android/support/v4/app/*' -d "$classes" || true
      fi
      unzip -q "$keep" "$jar" -x 'META-INF/*.kotlin_module' 'META-INF/MANIFEST.MF' -d "$classes"
      tmp="$(mktemp -d)"
      unzip -qo "$jar" 'META-INF/*.kotlin_module' -d "$tmp" 2>/dev/null || true
      for km in "$tmp"/META-INF/*.kotlin_module; do
        [ -f "$km" ] && cp "$km" "$classes/META-INF/$name-$(basename "$jar" .jar)-$(basename "$km")"
      done
      rm -rf "$tmp"
    done
  done
  rm -rf "$target/aar-res" && mkdir -p "$target/aar-res"
  for dir in "$target"/aars/*/; do
    name="$(basename "$dir")"
    case "$name" in
      com.android.support.*|*.places-*) continue ;;
    esac
    [ -d "$dir/res" ] && cp -r "$dir/res" "$target/aar-res/$name"
  done
  find "$target/aar-res" -maxdepth 2 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\b.*' -exec rm -rf {} +
  python3 - "$target/aar-res" <<'PY'
import os, re, sys
root = sys.argv[1]
for lib in os.listdir(root):
    base = os.path.join(root, lib)
    macros = {}
    for dp, dn, fn in os.walk(base):
        for f in fn:
            if f.endswith('.xml') and 'values' in dp:
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(dp, f), encoding='utf-8').read()):
                    macros[m.group(1)] = m.group(2).strip()
    for dp, dn, fn in os.walk(base):
        for f in fn:
            if not f.endswith('.xml'):
                continue
            p = os.path.join(dp, f)
            s = open(p, encoding='utf-8').read()
            t = s
            if os.path.basename(dp).startswith('values'):
                t = t.replace('<id name=', '<item type="id" name=')
                t = re.sub(r'<macro [^>]*>[^<]*</macro>', '', t)
                t = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', t)
                t = re.sub(r'\s*<attr name="android:lStar"/>', '', t)
                t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
            for _ in range(3):
                t = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
            if os.path.basename(dp).startswith('layout'):
                t = t.replace('"@id/', '"@+id/')
            if t != s:
                open(p, 'w', encoding='utf-8').write(t)
PY
  touch "$stamp"
fi

# The support library's own layouts that name its widgets (its decor, menus, dialogs) join as
# support_<name>; write-r.py points the support packages' R.layout at them.
sup="$target/aar-res/support-layouts"
if [ ! -d "$sup" ]; then
  python3 - "$target/aars" "$sup" <<'PY'
import glob, os, re, sys
files = [f for f in glob.glob(sys.argv[1] + '/com.android.support.*/res/layout*/*.xml') if 'android.support.' in open(f).read()]
names = {os.path.basename(f)[:-4] for f in files}
for f in files:
    t = re.sub(r'@layout/(\w+)', lambda m: '@layout/support_' + m.group(1) if m.group(1) in names else m.group(0), open(f).read())
    d = os.path.join(sys.argv[2], os.path.basename(os.path.dirname(f)))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'support_' + os.path.basename(f)), 'w').write(t.replace('"@id/', '"@+id/'))
PY
  touch "$stamp"
fi

resdirs=()
for dir in "$target"/aar-res/*; do [ -d "$dir" ] && resdirs+=(-S "$dir"); done
inputs_changed() {
  [ ! -f "$target/resources.ap_" ] || [ ! -f "$target/R.txt" ] && return 0
  [ -n "$(find "$base/src/main/res" "$base/src/main/assets" "$base/src/main/AndroidManifest.xml" "$base/build/R-packages.txt" "$stamp" -newer "$target/resources.ap_" -print -quit)" ]
}
if inputs_changed; then
rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resdirs[@]}" -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --output-text-symbols "$target" \
  -F "$target/resources.ap_"
fi
python3 "$base/build/write-r.py" "$base" "$base/build/R-packages.txt"

mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.norbevia.android
PROPS
