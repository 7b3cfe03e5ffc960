#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar (their classes into the class path, androidx
# test ones into test-classes), then has aapt build R.java and target/resources.ap_.
set -e
cd target
res=""
packages=""
for aar in aar/*.aar; do
    dir=${aar%.aar}
    unzip -qo "$aar" -d "$dir"
    case ${aar#aar/} in
        androidx.*) unzip -qo "$dir/classes.jar" -d test-classes; continue ;;
    esac
    unzip -qo "$dir/classes.jar" -d classes
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res="$res -S $dir/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res $res \
    -A ../src/main/assets -J generated-sources/r --extra-packages "${packages#:}" -F resources.ap_
