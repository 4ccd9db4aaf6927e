#!/bin/bash
# Compiles src/main/res with the unpacked AARs' res into R.java files (app.inner.android, xxx.inner.android and
# every library) and target/resources.ap_, and writes the settings Robolectric reads to find them.
set -e
S=""; PK="xxx.inner.android"
for d in target/aar/*; do
  [ -d $d/res ] && S="$S -S $d/res"
  p=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && PK="$PK:$p"
done
# Debian's aapt is older than these libraries: it wants <item type="id"> and no format on android: attributes.
sed -i -E 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g; s#<attr format="[a-z|]*" name="(android:[^"]*)"#<attr name="\1"#g' target/aar/*/res/values/values.xml
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  -F target/resources.ap_ --extra-packages $PK
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=app.inner.android
P
