#!/bin/sh
# Unpacks the AARs on the class path into target/classes and makes R and the resources apk with aapt.
set -e
cd target
rm -rf aar gen packages.txt
mkdir -p aar gen classes/com/android/tools
res=""
for aar in $(tr : '\n' < classpath.txt | grep '\.aar$'); do
  d=aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  unzip -qo "$d/classes.jar" -d classes
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" >> packages.txt
  [ -d "$d/res" ] || continue
  find "$d/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e 's/"@id\//"@+id\//g' \
    -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  res="$res -S $d/res"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F app.apk --extra-packages $(sort -u packages.txt | paste -sd: -)
cat > classes/com/android/tools/test_config.properties <<CONFIG
android_merged_manifest=$PWD/../src/main/AndroidManifest.xml
android_resource_apk=$PWD/app.apk
CONFIG
