#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes in target/classes, links
# the app's and the AARs' resources with Debian's aapt into R classes and target/resources.ap_,
# and tells Robolectric where the app's resources and manifest are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=() pkgs=()
for aar in "$T"/aar/*.aar; do
  d=${aar%.aar}
  [ -d "$d" ] && [ "$d" -nt "$aar" ] || { rm -rf "$d"; unzip -qo "$aar" -d "$d"; }
  case $d in *androidx.test.monitor) continue ;; esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -x 'META-INF/*' -d "$T/classes"
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# Helpers and javac runs outside Maven see the unpacked classes too.
echo -n ":$T/classes" >> "$T/classpath.txt"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -I "$FW" --extra-packages "$extra" -F "$T/resources.ap_"
# The first commit holds its own Manifest.java.
rm -f "$T/generated-sources/r/com/pritetia/base/Manifest.java"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.pritetia.base
PROPS
