#!/usr/bin/env bash
# Android resources for a Maven build without Gradle or the Android SDK.
# Run by exec-maven-plugin in generate-sources:  bash build/aapt.sh <basedir> <build dir>
#
# 1. unzips each AAR that maven-dependency-plugin listed in <build dir>/aar-classpath.txt into
#    <build dir>/aars/NN-name/, and its classes.jar (+ libs/*.jar) into <build dir>/classes, so
#    AAR classes are on the compile and test class paths (Maven puts no AAR on a class path);
# 2. rewrites the few AAPT2-only constructs of AAR resources that AAPT1 rejects;
# 3. links the app's res/ plus every AAR's res/ with Debian's aapt (AAPT1) against the API 29
#    framework-res.apk into <build dir>/resources.ap_ (binary manifest + resources.arsc + res/),
#    which Robolectric loads, and writes R.java for the app package and for every AAR package
#    (AAR code reads e.g. androidx.appcompat.R.attr.* at run time; classes.jar has no R classes).
set -euo pipefail
basedir=$1
target=$2
fw=/usr/share/android-framework-res/framework-res.apk
manifest=$basedir/src/main/AndroidManifest.xml
aars=$target/aars
gen=$target/generated-sources/r
classes=$target/classes
apk=$target/resources.ap_

for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "$tool not found: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$fw" ] || { echo "$fw not found: apt-get install -y android-framework-res" >&2; exit 1; }

# nothing changed since the last run: keep R.java as it is, so javac has nothing to redo
if [ -f "$apk" ] && [ -d "$gen" ] && [ -f "$aars/.complete" ] && [ -f "$classes/.aar-classes" ] &&
   [ -z "$(find "$basedir/src/main/res" "$basedir/stubs/res" "$basedir/src/main/assets" "$manifest" "$target/aar-classpath.txt" "$0" \
           -newer "$apk" -print -quit 2>/dev/null)" ]; then
  echo "aapt: resources up to date"
  exit 0
fi

rm -rf "$aars" "$gen" "$apk"
mkdir -p "$aars" "$gen" "$classes"
res=(-S "$basedir/src/main/res")
# resources of the stand-ins in stubs/ (attributes of stand-in views), if any
if [ -d "$basedir/stubs/res" ]; then res+=(-S "$basedir/stubs/res"); fi
pkgs=()
IFS=: read -r -a aar_files < "$target/aar-classpath.txt" || true  # the file has no final newline
i=0
for aar in "${aar_files[@]}"; do
  i=$((i + 1))
  d=$aars/$(printf %02d $i)-$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
  done
  # AAPT2-era values that AAPT1 rejects: <id name=".."/> ("Found tag id where item is expected")
  # and <attr format=".." name="android:.."/> ("Attribute "android:alpha" has already been defined")
  if compgen -G "$d/res/values*/*.xml" >/dev/null; then
    sed -E -i \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      "$d"/res/values*/*.xml
  fi
  # forward references: AAPT1 wants an id created (@+id/x) before a layout refers to it (@id/x)
  if compgen -G "$d/res/[!v]*/*.xml" >/dev/null; then
    sed -i -e 's#"@id/#"@+id/#g' "$d"/res/[!v]*/*.xml
  fi
  pkg=$(grep -o '[[:space:]]package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | sed 's/.*package="\([^"]*\)"/\1/')
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  # an R class is needed where the AAR's R.txt lists symbols
  if [ -n "$pkg" ] && [ -s "$d/R.txt" ]; then pkgs+=("$pkg"); fi
done
touch "$aars/.complete" "$classes/.aar-classes"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

assets=()
if [ -d "$basedir/src/main/assets" ]; then assets=(-A "$basedir/src/main/assets"); fi
# -S: the app's res first (it wins), then each AAR's res as an overlay (--auto-add-overlay);
# -m -J: R.java; --extra-packages: the same R for each AAR package; -F: the resources apk
aapt package -f -m --auto-add-overlay \
  -M "$manifest" "${res[@]}" "${assets[@]}" \
  -I "$fw" -J "$gen" --extra-packages "$extra" \
  -F "$apk"
echo "aapt: ${#aar_files[@]} AARs, $(( ${#res[@]} / 2 )) res dirs, R for $(( ${#pkgs[@]} + 1 )) packages -> $apk"
