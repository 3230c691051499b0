#!/usr/bin/env bash
# Unpacks the AARs' classes next to the compiled classes and links all resources with aapt,
# writing R.java for the app and for each library package. Gathers the sources to compile:
# src/main/java and stubs/, less the files named in $2 (the pom's exclusion list) but for those
# named in $INCLUDE (to try files on their way in). $1 is the build directory.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$(realpath -m --relative-to=. "$1")
rm -rf $t/generated-sources/java
mkdir -p $t/classes $t/generated-sources/r $t/generated-sources/java
cp -r src/main/java/. $t/generated-sources/java/
[ -d stubs ] && cp -r stubs/. $t/generated-sources/java/
[ "${INCLUDE:-}" = all ] || for f in ${2:-}; do [[ " ${INCLUDE:-} " == *" $f "* ]] || rm -f "$t/generated-sources/java/$f"; done
res=(-S src/main/res)
pkgs=()
for f in $t/aars/*.aar; do
  a=${f%.aar}
  if [ ! -d "$a" ]; then
    unzip -qo "$f" -d "$a"
    # aapt reads the older form of two things that newer AARs write
    [ -d "$a/res" ] && find "$a/res" -name "*.xml" -path "*/values*" -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    [ -d "$a/res" ] && find "$a/res" -name "*.xml" -path "*/layout*" -exec sed -i 's/"@id\//"@+id\//g' {} +
  fi
  [ -f "$a/classes.jar" ] && unzip -qo "$a/classes.jar" -d $t/classes -x 'META-INF/*'
  # Kotlin finds an AAR's top-level functions (androidx.core.os.bundleOf, ...) through its module file
  [ -f "$a/classes.jar" ] && { unzip -qo "$a/classes.jar" 'META-INF/*.kotlin_module' -d $t/classes 2>/dev/null || true; }
  for j in "$a"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $t/classes -x 'META-INF/*'; done
  if [ -d "$a/res" ] && [ -n "$(ls -A "$a/res")" ]; then
    res+=(-S "$a/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$a/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J $t/generated-sources/r -F $t/resources.ap_
# The app's own ids stay constants, as its switch statements on R.id need.
sed -i 's/public static int /public static final int /' $t/generated-sources/r/net/mediastudio/video/hdvideoplayer/R.java
mkdir -p $t/classes/com/android/tools
cat > $t/classes/com/android/tools/test_config.properties <<P
android_resource_apk=$(realpath $t/resources.ap_)
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=net.mediastudio.video.hdvideoplayer
P
