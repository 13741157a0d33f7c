#!/usr/bin/env bash
# Joins the Android libraries to the build: unpacks each AAR that Maven copied to target/aars,
# puts its classes on the compile classpath (target/classes), makes R for the app and for every
# library package with Debian's aapt, and tells Robolectric where the resource apk and manifest are.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
aars=$target/aar
rm -rf "$aars" "$target/generated-sources/r"
mkdir -p "$aars" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_args=() packages=()
mkdir -p "$target/assets"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$aars/$name"
  for jar in "$aars/$name"/classes.jar "$aars/$name"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'; fi
  done
  if [ -d "$aars/$name/res" ] && [ -n "$(ls -A "$aars/$name/res")" ]; then
    # The framework-res that aapt reads here predates android:lStar (API 31).
    find "$aars/$name/res" -name '*.xml' -path '*values*' -exec sed -i '/"android:lStar"/d' {} +
    res_args+=(-S "$aars/$name/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aars/$name/AndroidManifest.xml" | head -1)")
  fi
  if [ -d "$aars/$name/assets" ]; then cp -r "$aars/$name/assets/." "$target/assets/"; fi
done
# Robolectric's own AARs (androidx.test) go onto the test classpath only.
for aar in "$target"/test-aars/*.aar; do
  unzip -q -o -j "$aar" classes.jar -d "$aars/test"
  unzip -q -o "$aars/test/classes.jar" -d "$target/test-classes" -x 'META-INF/*'
done
if [ -d src/main/assets ]; then cp -r src/main/assets/. "$target/assets/"; fi
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A "$target/assets" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.apk" --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$target/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.welnelor.orderpropane
PROPS
# src/main/java holds the app's Manifest class already.
rm -f "$target/generated-sources/r/com/welnelor/orderpropane/Manifest.java"
