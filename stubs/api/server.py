#!/usr/bin/env python3
"""Stand-in for the app's API server, which can't be had here: answers the app's AdvLogoMaker/
requests from the data files beside this one, on localhost, by default at port 8080, the app's
default (ApiClient.BASE_URL). Run: python3 stubs/api/server.py [port]"""
import os
import re
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

ROOT = os.path.dirname(os.path.abspath(__file__))
SERVED = re.compile(r'^(\w+\.json|images/\w+\.png|templates/\d+_\d+\.json)$')


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        self.answer({})

    def do_POST(self):
        length = int(self.headers.get('Content-Length') or 0)
        self.answer(parse_qs(self.rfile.read(length).decode()))

    def answer(self, form):
        name = self.path.split('?')[0].replace('/AdvLogoMaker/', '', 1)
        if name.endswith('.php'):
            # The details of the template named by its category and poster
            name = 'templates/%s_%s.json' % (form.get('cat_id', [''])[0], form.get('post_id', [''])[0])
        path = os.path.join(ROOT, name)
        if SERVED.match(name) and os.path.isfile(path):
            status, body = 200, open(path, 'rb').read()
        else:
            status, body = 404, b'{"status": "error", "message": "not found"}'
        self.send_response(status)
        self.send_header('Content-Type', 'image/png' if name.endswith('.png') else 'application/json')
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


ThreadingHTTPServer(('localhost', int(sys.argv[1]) if len(sys.argv) > 1 else 8080), Handler).serve_forever()
