#!/usr/bin/env bash
# Unpacks the AAR dependencies (copied by maven-dependency-plugin into target/aar-files), puts their
# classes on the class path (target/classes), points old support-library classes at AndroidX
# (tools/jetify.py), patches their resources for Debian's aapt (aapt1),
# merges the manifests, runs aapt to make the R classes and the resource package (whose binary
# manifest Robolectric reads) and writes Robolectric's test config.
set -euo pipefail
PKG="$1"
T=target
FW=/usr/share/android-framework-res/framework-res.apk
X=(-x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*')
jar_in() { unzip -qqo "$1" -d $T/classes "${X[@]}" 2>/dev/null || [ $? -le 11 ]; }
mkdir -p $T/aars $T/classes $T/generated-sources/r $T/robolectric $T/generated-test-resources/robolectric/com/android/tools
for aar in $T/aar-files/*.aar; do
  n=$(basename "$aar" .aar); d=$T/aars/$n
  [ -d "$d" ] && continue
  mkdir -p "$d.tmp"; unzip -qo "$aar" -d "$d.tmp"
  [ ! -f "$d.tmp/classes.jar" ] || { python3 tools/jetify.py "$d.tmp/classes.jar"; jar_in "$d.tmp/classes.jar"; }
  for j in "$d.tmp"/libs/*.jar; do [ ! -f "$j" ] || jar_in "$j"; done
  if [ -d "$d.tmp/res" ]; then python3 tools/patch-aar-res.py "$d.tmp/res"; fi
  mv "$d.tmp" "$d"
done
RES=(-S src/main/res); PKGS=()
for d in $T/aars/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ -d "$d/res" ] && PKGS+=("$p")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx "$PKG" | paste -sd: -)
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
python3 tools/merge-manifests.py src/main/AndroidManifest.xml $T/robolectric/AndroidManifest.xml $T/aars/*/AndroidManifest.xml
aapt package -f -m --auto-add-overlay --no-version-vectors -M $T/robolectric/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
  -I $FW --extra-packages "$EXTRA" -J $T/generated-sources/r -F $T/robolectric/resources.ap_
python3 tools/patch-r-lstar.py $T/generated-sources/r
B=$(pwd)
cat > $T/generated-test-resources/robolectric/com/android/tools/test_config.properties <<P
android_merged_manifest=$B/$T/robolectric/AndroidManifest.xml
android_resource_apk=$B/$T/robolectric/resources.ap_
android_custom_package=$PKG
P
