#!/bin/sh
# Plain stand-in for the application server's asadmin.bat: it runs no server, it only keeps the
# domain's state, the last command given, in a file beside it named after the domain.
echo "$1" > "$(dirname "$0")/$2"
echo "asadmin stand-in: $1 $2 done"
