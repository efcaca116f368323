#!/bin/bash
# Run by exec-maven-plugin in phase generate-sources, after maven-dependency-plugin:copy put every AAR in target/aars/.
# 1. unzip each AAR into target/aars/NAME/ and its classes.jar (and libs/*.jar) into target/classes, so kotlinc, javac
#    and Surefire see the AAR classes;
# 2. Debian's aapt (v1, API 29 framework-res) makes R.java for the app and every AAR package (--extra-packages), the
#    resource APK target/resources.ap_ and Robolectric's com/android/tools/test_config.properties;
# 3. stages src/main/java less the files listed in build-excludes.txt (files that do not compile yet) into target/staged.
# usage: android.sh <project.basedir> <build directory>
set -euo pipefail
B=$1 T=$2
FW=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/aapt
CFG=$T/generated-test-resources/aapt/com/android/tools
mkdir -p "$GEN" "$CFG" "$T/classes"
stamp=$T/aars/.unpacked
if [ ! -f "$stamp" ] || [ -n "$(find "$T"/aars -maxdepth 1 -name '*.aar' -newer "$stamp")" ]; then
  for a in "$T"/aars/*.aar; do
    d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" -d "$d"
  done
  # aapt v1 rejects three newer idioms in AAR res; rewrite them:
  #  layouts: @id/x used before any @+id/x (material, pictureselector)   -> @+id/x
  #  values:  <id name="x"/> (lifecycle 2.6, savedstate 1.2)              -> <item type="id" name="x"/>
  #  values:  <attr format=".." name="android:x"/> (constraintlayout 2.x) -> <attr name="android:x"/>
  find "$T"/aars/*/res -name '*.xml' ! -path '*/values*' -print0 2>/dev/null | xargs -0 -r perl -pi -e 's#"\@id/#"\@+id/#g'
  find "$T"/aars/*/res -path '*/values*' -name '*.xml' -print0 2>/dev/null | xargs -0 -r perl -pi -e \
    's#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g; s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="$1"#g; s#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="$1"#g'
  for j in "$T"/aars/*/classes.jar "$T"/aars/*/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  touch "$stamp"
fi
res=() pkgs=()
for d in "$T"/aars/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
# R classes that the code names for libraries that no registry serves (customer-service and pay SDKs) come from the
# app's own resources
pkgs+=(com.sobot.chat com.chinaums.pppay)
extra=$(IFS=:; echo "${pkgs[*]}")
assets=()
if [ -d "$B/src/main/assets" ]; then assets=(-A "$B/src/main/assets"); fi
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${res[@]}" "${assets[@]}" \
  -I "$FW" -J "$GEN" --extra-packages "$extra" -F "$T/resources.ap_"
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$B/src/main/AndroidManifest.xml" | head -1)
cat > "$CFG/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$app_pkg
P
S=$T/staged/java
rm -rf "$S"; mkdir -p "$S"
cp -r "$B/src/main/java/." "$S/"
{ grep -v '^\s*\(#\|$\)' "$B/build-excludes.txt" || true; } | while read -r f; do rm -f "$S/$f"; done
