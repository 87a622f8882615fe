#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (the file picker through Jetifier first), puts
# their classes on the class path, compiles the resources with Debian's aapt into R classes and
# target/resources.ap_, and writes the config through which Robolectric finds the app.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=(); pkgs=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  case $name in filepicker-*)
    java -cp "$JETIFIER_CLASSPATH" "$root/build/Jetify.java" "$aar" "$t/aar/$name-androidx.aar"
    aar=$t/aar/$name-androidx.aar;;
  esac
  d=$t/aar/$name
  mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes" -x 'META-INF/*'
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.alravo.ellipticalworkout
PROPS
