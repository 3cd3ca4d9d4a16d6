#!/bin/sh
# Lays out the product's install for the library, as root; safe to run twice:
# the folders, the stand-ins for the scan engine and the updater, and Debian's cron.
set -e
cd "$(dirname "$0")"
V=/opt/turbovaccine/vaccine
mkdir -p $V/RunScanner $V/Quarantine /opt/turbovaccine/lib
# JDK 의 JNI 헤더는 javac 위치에서 찾음
JDK=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
gcc -shared -fPIC -O2 -I"$JDK/include" -I"$JDK/include/linux" -o $V/RunScanner/libScanT.so libScanT.c
cp Update $V/RunScanner/Update
chmod 755 $V/RunScanner/Update
if ! command -v cron >/dev/null 2>&1; then
	apt-get update
	apt-get install -y --no-install-recommends cron
fi
