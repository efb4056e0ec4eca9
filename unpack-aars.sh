#!/usr/bin/env bash
# Run by Maven in generate-sources. Maven puts no AAR on a class path, so this unpacks each AAR
# that target/aars.txt lists, extracts its classes into target/classes, and runs Debian's aapt
# once over the app's and the AARs' resources: it writes R for every package and the resource
# package that Robolectric reads, named in test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
target="$PWD/target"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/aars" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

packages=()
res_args=()
IFS=":" read -ra aars < "$target/aars.txt" || true
for aar in "${aars[@]}"; do
    dir="$target/aars/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then (cd "$target/classes" && jar xf "$jar"); fi
    done
    rm -rf "$target/classes/META-INF"
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
done

aapt package -f -m --auto-add-overlay \
    --extra-packages "$(IFS=':'; echo "${packages[*]}")" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/restaurentbilingapp.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/restaurentbilingapp.ap_
EOF
