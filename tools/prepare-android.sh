#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs that Maven copied to target/,
# puts their classes on the class path, links the app's resources with theirs through Debian's
# aapt (v1) and writes R for each library package. Usage: tools/prepare-android.sh <target dir>
set -euo pipefail
target=$(cd "$1" && pwd)
root=$(cd "$(dirname "$0")/.." && pwd)
x=$target/aar-x
gen=$target/generated-sources/r
rm -rf "$x" "$gen"
mkdir -p "$x" "$gen" "$target/classes" "$target/test-classes"

unpack() { # $1: an AAR, $2: the classes folder its classes go to
  local d=$x/$(basename "$1" .aar) j
  mkdir -p "$d"
  (cd "$d" && jar xf "$1")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$2" && jar xf "$j"); fi
  done
}
for f in "$target"/aar/*.aar; do unpack "$f" "$target/classes"; done
for f in "$target"/aar-test/*.aar; do unpack "$f" "$target/test-classes"; done

# aapt v1 reads no aapt2-only forms.
find "$x" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
  -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g'
find "$x" \( -path '*/res/layout*' -o -path '*/res/xml*' \) -name '*.xml' -print0 \
  | xargs -0 -r sed -i 's#"@id/#"@+id/#g'

# Dependents come before their dependencies: the first folder wins where two define a resource.
order="view material preference appcompat appcompat-resources constraintlayout viewpager2
  recyclerview coordinatorlayout cardview fragment activity transition vectordrawable-animated
  vectordrawable core"
res=(-S "$root/src/main/res")
for name in $order; do
  d=$(ls -d "$x/$name"-[0-9]*)
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
done
for d in "$x"/*/; do
  if [ -d "$d/res" ] && [[ " ${res[*]} " != *" ${d}res "* ]]; then res+=(-S "${d}res"); fi
done
packages=$(for d in "$x"/*/; do
  if [ -s "$d/R.txt" ]; then sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"; fi
done | sort -u | paste -sd:)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" --extra-packages "$packages" -F "$target/resources.ap_"
# These three are committed with the ids that the code keeps.
rm -f "$gen/com/ixvebex/cluetracker/R.java" "$gen/androidx/cardview/R.java" "$gen/androidx/recyclerview/R.java"

# The tests run on Temurin 25, whatever this machine's architecture.
ln -sfn "$(ls -d /usr/lib/jvm/temurin-25-jdk-* | head -n 1)" "$target/jdk25"
