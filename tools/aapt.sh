#!/usr/bin/env bash
# Adapted from shared/build-example/aapt.sh.
# Unpacks the AAR dependencies listed by dependency:build-classpath, merges their classes into
# target/classes (test-only AARs into target/test-classes), and runs aapt (v1) once over the app's
# and all libraries' res/ to generate R.java for the app and every library package plus the
# binary resources file target/resources.ap_ that Robolectric loads.
set -euo pipefail
T=target
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$FRAMEWORK_RES" ] || {
  echo "aapt/framework-res.apk missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }

MAIN=":$(cat $T/aar-main.txt):"
IFS=: read -ra ALL <<< "$(cat $T/aar-all.txt)"

S_ARGS=() PKGS=()
for aar in "${ALL[@]}"; do
  [ -n "$aar" ] || continue
  d=$T/aar/$(basename "$aar" .aar)
  case "$MAIN" in *":$aar:"*) out=$T/classes ;; *) out=$T/test-classes ;; esac
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d/classes" "$out"
    (cd "$d" && jar xf "$aar")
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then j=$(realpath "$j"); (cd "$d/classes" && jar xf "$j"); fi
    done
    rm -f "$d/classes/META-INF/MANIFEST.MF"
    # several AARs ship the same META-INF/<module>.kotlin_module name (e.g. library_release):
    # give each a unique name so kotlinc still sees every library's top-level functions
    for m in "$d"/classes/META-INF/*.kotlin_module; do
      [ -f "$m" ] && mv "$m" "$d/classes/META-INF/$(basename "$d")-$(basename "$m")"
    done
    cp -a "$d/classes/." "$out/"
    touch "$d/.done"
  fi
  [ -d "$d/res" ] && S_ARGS+=(-S "$d/res")
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done

mkdir -p $T/generated-sources/r $T/assets
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${S_ARGS[@]}" \
  -I "$FRAMEWORK_RES" --extra-packages "$EXTRA" \
  -J $T/generated-sources/r -F $T/resources.ap_
