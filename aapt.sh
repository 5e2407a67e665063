#!/bin/sh
# Run by the pom (maven-antrun-plugin, phase generate-sources) with the project's AAR files as
# arguments. Unpacks them, compiles and links app + library resources with aapt2 (Debian package
# "aapt", Android 10) against Debian's framework-res.apk (API 29) into target/app.ap_ (read by
# Robolectric) and target/r/**/R.java (one R per library package). The given R.java keeps its
# ids through --stable-ids, and the R that aapt2 writes for the app is dropped.
set -e
T=target; M=src/main/AndroidManifest.xml; FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt2 >/dev/null && command -v unzip >/dev/null && [ -f $FW ] ||
  { apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip >/dev/null; }
rm -rf $T/aar $T/flat $T/r; mkdir -p $T/aar $T/flat $T/r
for a in "$@"; do unzip -qo "$a" -d "$T/aar/$(basename "$a" .aar)"; done

# framework-res.apk is API 29 and this aapt2 predates <macro>: drop API 30+ resource dirs, expand
# the macros, and turn android:lStar (API 31) into a local attr with the same R field name.
rm -rf $T/aar/*/res/*-v[3-9][0-9]
sed -n 's#.*<macro name="\([^"]*\)">\(.*\)</macro>.*#s|@macro/\1\\([<"]\\)|\2\\1|g#p' $T/aar/*/res/values/values.xml > $T/fix.sed
echo '/<macro /d; s#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#' >> $T/fix.sed
find $T/aar -path '*/res/*' -name '*.xml' -exec sed -i -f $T/fix.sed {} +

LIBS=""; RES=""
for d in $T/aar/*; do
  if [ -d $d/res ]; then aapt2 compile --dir $d/res -o $T/flat/${d##*/}.zip; RES="$RES -R $T/flat/${d##*/}.zip"; fi
  if [ -s $d/R.txt ]; then LIBS="$LIBS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"; fi
done
aapt2 compile --dir src/main/res -o $T/app-res.zip

# The given R.java keeps its ids: turn its fields into aapt2 --stable-ids lines.
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $M | head -1); R=src/main/java/$(echo $PKG | tr . /)/R.java
awk -v p=$PKG '/ class [a-z]+/ { t = $0; sub(/.* class /, "", t); sub(/[^a-z].*/, "", t) }
  / int [A-Za-z0-9_]+ *=/ && t != "styleable" { s = $0; sub(/.* int /, "", s); sub(/;.*/, "", s); split(s, f, /[ =]+/)
    n = f[1]; if (t == "style") gsub(/_/, ".", n)
    printf "%s:%s/%s = %s\n", p, t, n, (f[2] ~ /^0x/ ? f[2] : sprintf("0x%08x", f[2])) }' $R > $T/stable-ids.txt
aapt2 link -o $T/app.ap_ --manifest $M -I $FW --auto-add-overlay $RES -R $T/app-res.zip \
  --java $T/r --extra-packages ${LIBS#:} --stable-ids $T/stable-ids.txt \
  $([ -d src/main/assets ] && echo -A src/main/assets)
rm $T/r/$(echo $PKG | tr . /)/R.java
