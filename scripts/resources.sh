#!/usr/bin/env bash
# Build step (generate-sources): unzips the AARs that Maven copied to target/aar-files, puts their
# classes into target/classes, makes R and the resource table (target/app.ap_) with aapt, and writes
# Robolectric's test_config.properties.
set -eu
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools $t/test-aar
# the packages the code takes R from, besides the manifest's
pkgs=com.example.novelaarmerge:com.hz.wzsdk.ui:com.hz.wzsdk.core:com.hz.wzsdk.common:com.hz.wzsdk.ad
pkgs=$pkgs:com.hz.ad.sdk:com.hz.sdk.core:com.hz.lib.xui:com.lanlara.risk:com.bytedance.common.utility
pkgs=$pkgs:com.zalvifen.wzoltr
res=()
for f in $t/aar-files/*.aar; do
    [ -e "$f" ] || continue
    d=$t/aar/$(basename "$f" .aar)
    if [ ! -d "$d" ]; then
        mkdir -p "$d" && unzip -qo "$f" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$j" ] && { unzip -qo "$j" -d $t/classes -x "META-INF/*" || true; }
        done
    fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -n "$p" ] && pkgs=$pkgs:$p
done
for f in $t/test-aar-files/*.aar; do
    [ -e "$f" ] && unzip -qo -p "$f" classes.jar > $t/test-aar/$(basename "$f" .aar | sed 's/-[0-9.]*$//').jar
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors --extra-packages "$pkgs" \
    -J $t/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F $t/app.ap_
# com.dream.R is a committed source with fixed ids
rm -f $t/generated-sources/r/com/dream/R.java
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$t/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.fezfs.zsas
PROPS
