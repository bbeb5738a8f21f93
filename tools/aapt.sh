#!/usr/bin/env bash
# Run by the pom in generate-sources, from the project's root. Unpacks the AARs that Maven copied to
# target/aars/{main,test}: their classes (classes.jar, libs/*.jar) into target/classes or
# target/test-classes, their res into target/aar/*/res, which it rewrites for aapt 1; then Debian's
# aapt gives target/generated-sources/r (R.java of the app and of each library whose classes use
# an R) and target/resources.ap_ (resources, assets and manifest, which Robolectric reads).
set -euo pipefail
shopt -s nullglob
T=target
rm -rf $T/aar $T/generated-sources/r && mkdir -p $T/aar $T/generated-sources/r $T/classes $T/test-classes
res=() pkgs=()
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for a in $T/aars/$scope/*.aar; do
    d=$T/aar/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      unzip -qo "$j" -d $out
      unzip -p "$j" | grep -aoE '[A-Za-z0-9_/]+/R\$' >> $T/aar/R-used || true
    done
    [ $scope = main ] || continue
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
    [ -d "$d/res" ] || continue
    # What aapt 1 with the API 29 framework refuses: folders for API 30+, <id name/>, android: attrs
    # declared again with a format, percentage dimens, forward "@id/" references in layouts
    find "$d/res" -mindepth 1 -maxdepth 1 -name '*-v[3-9][0-9]*' -exec rm -rf {} +
    find "$d/res" -path '*/values*/*.xml' -exec perl -0pi -e '
      s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
      s/<dimen name="([^"]*)">([^<]*%)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;
      s{<attr [^>]*name="android:[^>]*>}{ $& =~ s/ format="[^"]*"//r }ge' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
    res+=(-S "$d/res")
  done
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -Fxf <(sed 's/\/R\$$//' $T/aar/R-used | tr / .) | paste -sd:)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" "${assets[@]}" \
  --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_
rm -rf $T/aars  # copied anew by the next build, so that no AAR of an older version stays behind
