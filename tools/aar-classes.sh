#!/usr/bin/env bash
# Unzip the classes of every AAR in $1 (classes.jar and libs/*.jar) into the class directory $2.
set -euo pipefail
SRC=${1:?aar dir}; DEST=${2:?class dir}
mkdir -p "$DEST"; tmp=$(mktemp -d); trap 'rm -rf "$tmp"' EXIT
n=0
for f in $(find "$SRC" -name '*.aar' | sort); do
  rm -rf "$tmp"/*; unzip -q -o "$f" 'classes.jar' 'libs/*' -d "$tmp" 2>/dev/null || true
  for j in "$tmp"/classes.jar "$tmp"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$DEST"; done
  n=$((n+1))
done
rm -f "$DEST/META-INF/MANIFEST.MF"
echo "aar-classes: classes of $n AARs in $DEST"
