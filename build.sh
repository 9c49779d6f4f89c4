#!/bin/sh
# Builds the resources and R, then checks R.java's ids against aapt's R.txt and the manifest.
set -e
R=src/main/java/com/ralredex/slots1390122764/R.java
rm -rf target; mkdir -p target/classes
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -I /usr/share/android-framework-res/framework-res.apk \
    -F target/app.ap_ -J target --output-text-symbols target
javac -d target/classes $R
p=0 f=0
ok() { if grep -q "$@"; then p=$((p+1)); else f=$((f+1)); echo "FAIL: $*"; fi; }
awk '/class/{t=$5} / = /{sub(/;$/,""); v=$0; sub(/.*= /,"",v); print $4, t, $5, v}' $R > target/R.expected
while read -r l; do ok -xF "$l" target/R.txt; done < target/R.expected
aapt dump xmltree target/app.ap_ AndroidManifest.xml | tr -d ' \n' > target/manifest.txt
for a in 'theme style UnityThemeSelector' 'label string app_name' 'icon drawable app_icon' \
    'banner drawable app_banner' 'version")A:android:value integer google_play_services_version'; do
    set -- $a
    ok "$1([^)]*)=@$(awk -v t=$2 -v n=$3 '$2==t && $3==n {print $4}' target/R.txt)" target/manifest.txt
done
echo "$p passed, $f failed"
[ $f = 0 ]
