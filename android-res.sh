#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar: their classes go into target/classes, their
# resources are linked with the app's by aapt2, which writes R for the app and for each library.
set -euo pipefail
t=target
rm -rf $t/aarx $t/flat && mkdir -p $t/aarx $t/flat $t/classes $t/generated-sources/r
res=() pkgs=()
for a in $t/aar/*.aar; do
  n=$t/aarx/$(basename "$a" .aar)
  unzip -o -q "$a" 'classes.jar' 'res/*' AndroidManifest.xml -d "$n" 2>/dev/null || true
  [ -f "$n/classes.jar" ] && unzip -o -q "$n/classes.jar" -d $t/classes -x 'META-INF/*'
  if [ -d "$n/res" ]; then
    aapt2 compile --dir "$n/res" -o "$t/flat/$(basename "$n").zip"
    res+=(-R "$t/flat/$(basename "$n").zip")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$n/AndroidManifest.xml" | head -1)")
done
aapt2 compile --dir src/main/res -o $t/flat/app.zip
extra=$(IFS=:; echo "${pkgs[*]}")
# ${applicationId} is the manifest's package, as Gradle would fill it in
pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
sed "s/\${applicationId}/$pkg/g" src/main/AndroidManifest.xml > $t/AndroidManifest.xml
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest $t/AndroidManifest.xml \
  "${assets[@]}" --auto-add-overlay "${res[@]}" -R $t/flat/app.zip --extra-packages "$extra:textsticker" \
  --java $t/generated-sources/r -o $t/resources.ap_
mkdir -p $t/test-classes/com/android/tools
echo "android_resource_apk=$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
