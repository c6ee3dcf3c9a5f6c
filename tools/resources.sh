#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts the classes of every AAR dependency on the
# class path (target/classes) and generates R for the app and its libraries with Debian's aapt.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
mkdir -p "$target/classes" "$target/generated-sources/aapt" "$target/test-classes/com/android/tools"
if ! cmp -s "$target/aars.txt" "$aars/aars.txt"; then
  rm -rf "$aars"; mkdir -p "$aars"
  for aar in $(tr ':' ' ' < "$target/aars.txt"); do
    d=$aars/$(basename "$aar" .aar)
    unzip -q -o "$aar" classes.jar 'libs/*.jar' AndroidManifest.xml 'res/*' -d "$d" 2>/dev/null || true
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
    # aapt v1 does not take aapt2's <id name="x"/> form.
    [ -d "$d/res" ] && find "$d/res" -path '*/values*' -name '*.xml' -exec \
      sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
  done
  cp "$target/aars.txt" "$aars/aars.txt"
fi
res=(); pkgs=app.tv.res
for d in "$aars"/*/; do
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res")
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$root/src/main/res" "${res[@]}" \
  --extra-packages "$pkgs" -J "$target/generated-sources/aapt" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=dhu.nac.gsgjeztlvyjlap
PROPS
