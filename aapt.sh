#!/usr/bin/env bash
# Run by Maven at generate-sources (pom.xml). Maven puts no AAR on a class path, so this unpacks each AAR
# that copy-dependencies left in target/aar, puts its classes in target/classes, and packages src/main/res
# with the AARs' res/ through Debian's aapt into target/resources.ap_, which Robolectric loads. It also
# compiles the R classes of the AAR packages; the app's own R stays src/main/java/com/jalmedor/R.java.
set -eu
cd "$(dirname "$0")/target"
res=() pkgs=()
for aar in aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d"
  unzip -qo "$aar" -d "$d"
  unzip -qo "$d/classes.jar" -d classes
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
rm -rf gen && mkdir gen
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_ -J gen \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
rm gen/com/jalmedor/R.java
javac --release 17 -d classes $(find gen -name R.java)
