#!/bin/bash
# Developer check: aapt + javac over the whole tree (src/main/java, stubs, src/test/java) into a private
# temp dir; prints javac's errors. Run `mvn -q generate-sources` once first (it unpacks the AARs).
# Usage: bash build/check.sh [grep-pattern-for-error-paths]
cd "$(dirname "$0")/.."
O=$(mktemp -d /tmp/check.XXXX); mkdir -p "$O/r" "$O/out"
[ -f target/cp.txt ] || mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test >/dev/null
RES=(); PKGS="com.mivinia.ntim:com.torsarel.xlibrary:analysis.xjl.com.nui"
for a in target/aar-files/*.aar; do d=target/aars/$(basename "$a" .aar)
    [ -d "$d/res" ] && RES+=(-S "$d/res") && PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay -J "$O/r" -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$PKGS" 2>&1 | grep -v "libpng warning" | head -50
find src/main/java stubs src/test/java "$O/r" -name '*.java' 2>/dev/null > "$O/files"
javac -proc:none -nowarn -Xmaxerrs 100000 -encoding UTF-8 -d "$O/out" -cp "target/classes:$(cat target/cp.txt)" @"$O/files" > "$O/log" 2>&1
if [ -n "$1" ]; then grep -A3 -E "$1" "$O/log"; else cat "$O/log"; fi
grep -E "^[0-9]+ errors?$" "$O/log"
rm -rf "$O"
