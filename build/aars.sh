#!/bin/bash
# Unpacks the AARs' classes into target/classes, runs aapt for every R class and the
# resource package, and writes the test_config.properties that Robolectric reads.
set -e
T="$1"; B="$(cd "$T/.." && pwd)"
mkdir -p "$T/classes/com/android/tools" "$T/generated-sources/r"
RES=(); PKGS="com.mivinia.ntim:com.torsarel.xlibrary:analysis.xjl.com.nui"
for a in "$T"/aar-files/*.aar; do
    d="$T/aars/$(basename "$a" .aar)"; [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$a" -d "$d"; }
    [ -f "$d/classes.jar" ] && (cd "$T/classes" && unzip -qo "$d/classes.jar")
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$T/classes" && unzip -qo "$j"); done
    [ -d "$d/res" ] && RES+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ -d "$d/res" ] && PKGS="$PKGS:$p"
done
rm -rf "$T/classes/META-INF"
mkdir -p "$B/src/main/assets"
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M "$B/src/main/AndroidManifest.xml" \
    -S "$B/src/main/res" "${RES[@]}" -A "$B/src/main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$PKGS" -F "$T/resources.ap_"
cat > "$T/classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_resources=$B/src/main/res
android_merged_assets=$B/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.lc.peipei
P
