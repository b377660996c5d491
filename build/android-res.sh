#!/usr/bin/env bash
# Puts the classes of the unpacked AARs on the class path (target/classes) and makes R and the
# resource package with Debian's aapt from src/main/res and every AAR's res.
set -euo pipefail
cd "$(dirname "$0")/.."
aars=target/aar gen=target/generated-sources/r out=target/classes
mkdir -p "$gen" "$out" target/test-classes/com/android/tools
res_args=() pkgs=()
for f in "$aars"/*.aar; do
  d=${f%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out" ; done
  [ -d "$d/res" ] && perl build/aapt1-compat.pl "$d/res"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J "$gen" -F target/resources.ap_
# API 29's aapt knows no android:lStar: that R field reads the library's own lStar instead.
find "$gen" -name R.java -exec sed -i 's/^\( *public static final int\) ColorStateListItem_lStar = \(.*\);/&\n\1 ColorStateListItem_android_lStar = \2;/' {} +
# This aapt has no navigation resource type: graphs live in res/xml and R.navigation repeats R.xml.
perl -0pi -e 's/(    public static final class xml \{.*?\n    \}\n)/$1 . ($1 =~ s{class xml}{class navigation}r)/se' "$gen/com/welvono/sdk/R.java"
cat > target/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.welvono.sdk
P
