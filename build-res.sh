#!/usr/bin/env bash
# Build step run by pom.xml: unpacks the AARs that Maven copied to target/aar (their classes go into
# target/classes), compiles the app's and their resources with Debian's aapt into target/gen (R.java)
# and target/app.ap_, and points Robolectric at that apk and the manifest.
set -e
cd "$(dirname "$0")"
t=$PWD/target
rm -rf "$t/aarx" "$t/gen"
mkdir -p "$t/aarx" "$t/gen" "$t/classes" "$t/test-classes/com/android/tools"
res=() pkgs=()
for a in "$t"/aar/*.aar; do
  d=$t/aarx/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/MANIFEST.MF' -d "$t/classes"; done
  if [ -d "$d/res" ]; then
    # aapt v1 rejects <id name=".."/> in values files; the same id as an item it takes.
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/gen" -F "$t/app.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$t/app.ap_" \
  > "$t/test-classes/com/android/tools/test_config.properties"
