#!/usr/bin/env bash
# Unpacks the AARs (classes.jar into target/classes, which is on every class path), then links the app's resources with those of the unpacked AARs (Debian's aapt against the platform's framework-res.apk),
# writes R for the app, each package the code imports and each AAR's own package, ButterKnife's R2 (same ids),
# and the resource APK that Robolectric reads.
set -euo pipefail
base=$1; target=$2
aars=$target/aar; gen=$target/generated-sources/r; out=$target/resources.ap_
rm -rf "$gen" "$aars"; mkdir -p "$gen" "$target/classes"
for f in "$target"/aar-files/*.aar; do
  d=$aars/$(basename "$f" .aar); mkdir -p "$d"
  unzip -q -o "$f" classes.jar 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -x 'META-INF/*' -d "$target/classes"
done
res=(-S "$base/src/main/res")
[ -d "$base/stubs/res" ] && res+=(-S "$base/stubs/res")
pkgs=au.com.pelvitec.appcore:au.com.pelvitec.player:android.support.v7.appcompat:android.support.v7.mediarouter
for d in "$aars"/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -f "$d/AndroidManifest.xml" ] && pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$out" --extra-packages "$pkgs"
sed 's/public final class R {/public final class R2 {/' "$gen/au/com/pelvitec/appcore/R.java" > "$gen/au/com/pelvitec/appcore/R2.java"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out
android_merged_assets=$base/src/main/assets
android_custom_package=com.mediafoundry.SevenTennis
PROPS
