#!/usr/bin/env bash
# Puts the AARs that Maven copied to target/aar (and target/aar-test) on the class path and
# makes R and the resource APK with Debian's aapt. Run by exec-maven-plugin in generate-sources.
set -euo pipefail
cd "${1:-.}"
base=$(pwd)
work=target/aar-unpacked
mkdir -p "$work" target/classes target/test-classes target/generated-sources/r
res_args=()
packages=()
unpack() { # $1 = aar file, $2 = class output folder
  local aar=$1 out=$2 name dir
  name=$(basename "$aar" .aar)
  dir=$work/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$base/$aar")
  fi
  if [ -f "$dir/classes.jar" ]; then (cd "$out" && jar xf "$base/$dir/classes.jar" && rm -rf META-INF); fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  local pkg
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && [ -d "$dir/res" ]; then packages+=("$pkg"); fi
}
for aar in target/aar/*.aar; do [ -e "$aar" ] && unpack "$aar" target/classes; done
for aar in target/aar-test/*.aar; do [ -e "$aar" ] && unpack "$aar" target/test-classes; done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_ \
  ${extra:+--extra-packages "$extra"}
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$base/target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.obvonor.mobile
PROPS
