#!/usr/bin/env bash
# Stand-in for a LAN: puts this machine at 127.0.0.2 on lo, so that the program finds a network
# address (not 127.0.0.1), and its subnet's broadcast, 127.0.0.255, stays on this machine.
# Run as root: stubs/lan.sh COMMAND... adds 127.0.0.2/8 to lo (when not there yet), writes
# target/lan-hosts, which maps this machine's hostname to 127.0.0.2 for a JVM started with
# -Djdk.net.hosts.file=target/lan-hosts, then runs COMMAND in the project's root.
set -e
cd "$(dirname "$0")/.."
ip -4 addr show dev lo | grep -q 'inet 127\.0\.0\.2/' || ip addr add 127.0.0.2/8 dev lo
mkdir -p target
printf '127.0.0.2 %s\n127.0.0.1 localhost\n' "$(uname -n)" > target/lan-hosts
exec "$@"
