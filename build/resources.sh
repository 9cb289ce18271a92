#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that it copied into target/aars onto the class
# paths, has Debian's aapt write R.java for the app and for every library, with the resource package
# that Robolectric loads, and makes the certificate that the stand-in backend serves on 443.
set -e
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r $t/aar
res=()
pkgs=()
for a in $t/aars/*.aar; do
  n=$(basename "$a" .aar)
  d=$t/aar/$n
  if [ ! -d "$d" ]; then mkdir -p "$d"; unzip -qo "$a" -d "$d"; fi
  out=$t/classes
  case "$n" in androidx.*) out=$t/test-classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$out" -x 'META-INF/*' 2>/dev/null || true; fi
  done
  if [ "$out" = "$t/classes" ] && [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m -J $t/generated-sources/r --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_ -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
if [ ! -f $t/stub.p12 ]; then
  san=$(awk '!/^#/ && NF { printf "%sdns:%s", sep, $2; sep="," }' stubs/hosts)
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub -ext "SAN=$san" \
    -keystore $t/stub.p12 -storetype PKCS12 -storepass stubpass -keypass stubpass
fi
