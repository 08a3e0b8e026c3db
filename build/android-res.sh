#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path, and runs Debian's
# aapt over the app's res and theirs: R.java for every package that imports R, and the resource
# package (resources.ap_) that Robolectric reads.
# Usage: android-res.sh <target dir> <basedir> <R packages, colon separated> <framework-res.apk>
set -euo pipefail
target=$1 base=$2 rpackages=$3 framework=$4
aar=$target/aar
rm -rf "$aar/x"
for scope in files test-files; do
  [ -d "$aar/$scope" ] || continue
  if [ $scope = files ]; then out=$target/classes; else out=$target/test-aar-classes; fi
  mkdir -p "$out"
  for f in "$aar/$scope"/*.aar; do
    [ -e "$f" ] || continue
    [ $scope = test-files ] && [ -e "$aar/files/$(basename "$f")" ] && continue
    d=$aar/x/$scope/$(basename "$f" .aar)
    mkdir -p "$d"
    unzip -qo "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -e "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d "$out"
      # Kotlin finds top-level functions (viewModelScope, lifecycleScope, ...) through these
      [ -e "$j" ] && { unzip -qo "$j" 'META-INF/*.kotlin_module' -d "$out" 2>/dev/null || true; }
    done
  done
done
# what aapt v1 cannot read in the AARs' res
find "$aar/x" -path '*/res/values*/*.xml' -print0 |
  xargs -0 -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g'
find "$aar/x" -path '*/constraintlayout-*/res/values*/*.xml' -print0 |
  xargs -0 -r sed -i -E 's#<attr format="[^"]*" name="android:#<attr name="android:#g'
find "$aar/x" -path '*/material-*/res/layout*/*.xml' -print0 |
  xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
args=()
for d in "$aar"/x/files/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
done
# R only for the packages that the AARs' code reads R from (a full R each is costly); the data
# binding adapters' package (two-way text bindings read its R.id) is named, its capital escapes the scan
pk=$rpackages:androidx.databinding.library.baseAdapters:$(for j in "$aar"/x/files/*/classes.jar "$aar"/x/files/*/libs/*.jar; do
  [ -e "$j" ] && unzip -p "$j" '*.class' 2>/dev/null
done | grep -aoE '([a-z][a-z0-9_]*/)+R\$[a-z]+' | sed -E 's#/R\$.*##' | grep / | sort -u | tr / . | tr '\n' ':')
pk=${pk%:}
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" \
  -I "$framework" --extra-packages "$pk" -F "$target/resources.ap_"
