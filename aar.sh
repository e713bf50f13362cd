#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar into one class folder and builds R and
# the resource table with aapt, from the app's resources and theirs.
set -e
cd target
rm -rf aar-x aar-classes r && mkdir -p aar-x aar-classes r
res= pkgs=
for aar in aar/*.aar; do
  d=aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d aar-classes; done
  [ -d "$d/res" ] && res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" -J r -F resources.ap_
